package com.jalrolix.myclip_androidtv.utils.playback.controls;

/**
 * A playback component, the base that PlacementProvider extends. It declares nothing yet.
 */
public interface PlaybackBase {
}
