package com.belretra.viettelottcommons.resource.ads;

/**
 * Stand-in for the player library's ad placement, which nothing in the app reads.
 */
public class Placement {
}
