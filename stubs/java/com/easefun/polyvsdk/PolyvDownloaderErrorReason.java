// Stand-in for the Polyv video SDK (com.easefun.polyvsdk): why a download failed.
package com.easefun.polyvsdk;

public class PolyvDownloaderErrorReason {
    private final String message;

    public PolyvDownloaderErrorReason(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
