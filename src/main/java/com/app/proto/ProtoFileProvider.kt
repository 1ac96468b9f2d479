package com.app.proto

import android.net.Uri
import com.s.hv.DelegateFactory
import com.s.hv.DelegatingProvider
import java.io.File

/** The app's protobuf-file provider (declared in the manifest): one message in `files/message.pb`, inserted under "message". */
class ProtoFileProvider : DelegatingProvider() {
    override fun getDelegateFactory(): DelegateFactory = DelegateFactory { context ->
        ProtoStore(File(context.filesDir, "message.pb"), ProtoContentProviderConfig(URI, "message"))
    }

    companion object {
        @JvmField
        val URI: Uri = Uri.parse("content://com.alberen.wallet.proto/message")
    }
}
