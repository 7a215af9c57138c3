package com.downloader;

/** Stand-in for PRDownloader's Error: why a download failed (HTTP status or I/O failure). */
public class Error {
    private final String message;

    Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
