package com.talrolio.mpos.sdk.cardreader.config

import com.s.dq.Build
import com.s.ds.Billing

/** Terminal Transaction Qualifiers (9F66): four bytes of reader capabilities and requirements. */
class TerminalTransactionQualifiers(byteList: List<Billing>) : Build(byteList, 4)
