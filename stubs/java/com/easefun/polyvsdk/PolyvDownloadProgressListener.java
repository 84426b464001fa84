// Stand-in for the Polyv video SDK (com.easefun.polyvsdk): the older name of the download progress listener.
package com.easefun.polyvsdk;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;

public interface PolyvDownloadProgressListener extends IPolyvDownloaderProgressListener {
}
