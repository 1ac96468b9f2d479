// Stand-in for androidx.fragment.app.FragmentActivity (Google's Maven repository only): a plain framework Activity.
package androidx.fragment.app

import android.app.Activity

open class FragmentActivity : Activity()
