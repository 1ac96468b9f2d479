/*
 * Content provider that serves and stores one file through a delegate from a subclass-supplied
 * factory. The delegate is built lazily from getContext on the first openFile or insert rather
 * than in the constructor, where the context is not yet attached. openFile hands out a read-only
 * descriptor, and insert writes a byte-array column into the file. query, delete and update do
 * nothing.
 */
package com.s.hv;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class DelegatingProvider extends ContentProvider {
    private final Lazy lazyDelegate;

    public abstract DelegateFactory getDelegateFactory();

    public DelegatingProvider() {
        this.lazyDelegate = LazyKt.lazy(() -> getDelegateFactory().create(getContext()));
    }

    private final DiskDelegate getDelegate() {
        return (DiskDelegate) this.lazyDelegate.getValue();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        try {
            return DiskFiles.open(getDelegate());
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        return "application/x-protobuf";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            String unsecureDelegateColumn = getDelegate().getConfig().getColumn();
            Uri insertedUri = null;
            // A missing column name or missing values leave insertedUri null, and so does a column
            // with no byte array.
            if (!(unsecureDelegateColumn == null || values == null)) {
                byte[] asByteArray = values.getAsByteArray(unsecureDelegateColumn);
                if (asByteArray != null) {
                    DiskFiles.write(getDelegate(), asByteArray);
                    // On success the configured URI is returned, not the incoming one.
                    insertedUri = getDelegate().getConfig().getUri();
                }
            }
            return insertedUri;
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
