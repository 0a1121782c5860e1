// Stand-in for the cashier SDK's update DownloadService: no download server is reachable here, so every start is answered with ACTION_DOWNLOAD_FAILED (the real SDK can't be had here).
package com.fenvetix.cashier.config.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenvetix.cashier.config.AppConfig;

public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        sendBroadcast(new Intent(AppConfig.ACTION_DOWNLOAD_FAILED));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
