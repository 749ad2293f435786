/*
 * Exposes a Placement through getPlacement, on top of what PlaybackBase declares.
 */
package com.jalrolix.myclip_androidtv.utils.playback.controls;

import com.belretra.viettelottcommons.resource.ads.Placement;

public interface PlacementProvider extends PlaybackBase {
    Placement getPlacement();
}
