// Stand-in for the Polyv video SDK (com.easefun.polyvsdk.download.listener): download start callback (main thread).
package com.easefun.polyvsdk.download.listener;

public interface IPolyvDownloaderStartListener {
    void onStart();
}
