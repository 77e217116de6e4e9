#!/usr/bin/env bash
# Puts the AARs' classes on the class path (unpacked into target/classes) and makes R and the
# resource APK with Debian's aapt from the app's and the AARs' resources.
# Usage: android-res.sh <target dir> <app package> <framework-res.apk>
set -euo pipefail
target=$1 package=$2 framework=$3
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  if [ "$(id -u)" = 0 ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
  else
    echo "android-res.sh: install aapt and android-framework-res" >&2; exit 1
  fi
fi
stamp=$target/android-res.stamp
sum=$( { cat "$target/aars.txt"; find src/main/res src/main/AndroidManifest.xml -type f -print0 | sort -z | xargs -0 sha1sum; } | sha1sum)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$sum" ] && [ -d "$target/generated-sources/r" ]; then
  echo "android-res.sh: up to date"; exit 0
fi
rm -rf "$target/aars" "$target/generated-sources/r"
mkdir -p "$target/aars" "$target/classes" "$target/generated-sources/r"
res_args=(-S src/main/res) packages=() n=0
IFS=: read -ra aars <<< "$(cat "$target/aars.txt")"
for aar in "${aars[@]}"; do
  n=$((n + 1))
  dir=$target/aars/$(printf %03d $n)-$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'; fi
  done
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" "${res_args[@]}" \
  --extra-packages "$extra" --custom-package "$package" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
echo "$sum" > "$stamp"
