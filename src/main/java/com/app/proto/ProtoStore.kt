package com.app.proto

import com.s.hv.DiskDelegate
import java.io.File

/** A protobuf message's file and the provider that serves it. */
class ProtoStore(override val file: File, override val config: ProtoContentProviderConfig) : DiskDelegate
