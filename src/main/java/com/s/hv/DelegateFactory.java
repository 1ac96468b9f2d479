package com.s.hv;

import android.content.Context;

/** Makes a provider's delegate (its {@link DiskDelegate}) once the provider has its context. */
public interface DelegateFactory {
    Object create(Context context);
}
