// Stand-in for the Audience Network SDK interface Ad, used because the real SDK cannot run here.
package com.facebook.ads;

public interface Ad {
}
