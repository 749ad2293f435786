/*
 * Starts RecommendationUpdateService for any broadcast it receives, without checking the intent's
 * action.
 */
package com.jalrolix.myclip_androidtv.utils.recommendationcard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartupBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, RecommendationUpdateService.class));
    }
}
