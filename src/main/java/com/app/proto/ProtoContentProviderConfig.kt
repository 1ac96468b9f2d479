/*
 * Configures the content-provider store by URI and exposes insertKey as its column.
 */
package com.app.proto

import android.net.Uri
import com.s.hv.DiskDelegate

data class ProtoContentProviderConfig(override val uri: Uri, val insertKey: String?) : DiskDelegate.Config {
    override val column: String?
        get() = insertKey
}
