package com.obvavex.fullscreenvideostatus.Modal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppList {
    @SerializedName("DATA")
    public List<DATum> dATA = null;

    public List<DATum> getDATA() {
        return dATA;
    }

    public static class DATum {
        @SerializedName("name")
        public String name;
        @SerializedName("icon")
        public String icon;
        @SerializedName("package_name")
        public String packageName;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
