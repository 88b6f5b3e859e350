// Stand-in for the ad service's SDK (com.facebook.ads), which no reachable registry serves: it serves no ad.
package com.facebook.ads;

public interface Ad {
}
