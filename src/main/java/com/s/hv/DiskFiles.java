/*
 * File helpers for a DiskDelegate's file. write replaces the file through a synced temp file, and
 * open returns a read-only descriptor. sampledUptime caches elapsedRealtime behind a call counter.
 */
package com.s.hv;

import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.io.CloseableKt;

public final class DiskFiles {
    public static int lastUptime;
    public static int callCount;

    /** Writes the bytes to a temp file next to the target and renames it over the target. */
    public static final void write(DiskDelegate delegate, byte[] bytes) throws IOException {
        File disk = delegate.getFile();
        // The temp file sits in the target's directory, so renameTo stays on one filesystem.
        File tmpFile = File.createTempFile(disk.getName(), ".tmp", disk.getParentFile());
        try {
            FileOutputStream fos = new FileOutputStream(tmpFile);
            try {
                fos.write(bytes);
                // Syncing before the close and rename puts the bytes on storage before the target
                // is replaced.
                fos.getFD().sync();
            } catch (Throwable e) {
                CloseableKt.closeFinally(fos, e);
                throw e;
            }
            CloseableKt.closeFinally(fos, null);
            if (!tmpFile.renameTo(disk)) {
                throw new IOException("Failed to rename " + tmpFile.getName() + " to " + disk.getName());
            }
        } catch (Throwable e) {
            // On any failure, including a failed rename, the temp file is removed and the error is
            // rethrown.
            tmpFile.delete();
            throw e;
        }
    }

    public static final ParcelFileDescriptor open(DiskDelegate delegate) throws FileNotFoundException {
        return ParcelFileDescriptor.open(delegate.getFile(), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    // Refreshes the cached uptime only on every 6934791st call.
    public static int sampledUptime() {
        // Call 0 refreshes the value, and calls 1 through 6934790 return the cached one. The int
        // cast keeps only the low 32 bits of the milliseconds.
        int i = callCount % 6934791;
        callCount++;
        if (i != 0) {
            return lastUptime;
        }
        return lastUptime = (int) SystemClock.elapsedRealtime();
    }
}
