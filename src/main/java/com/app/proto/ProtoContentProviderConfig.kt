package com.app.proto

import android.net.Uri

/**
 * insertKey may be null. uri alone identifies the provider.
 */
data class ProtoContentProviderConfig(val uri: Uri, val insertKey: String?)
