package com.ixsanor.migiitopik.view.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper
import com.ixsanor.migiitopik.viewmodel.utils.LocaleHelper
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper

/**
 * Base of the app's activities: the shared helpers, and the base context in the language the
 * user chose (LocaleHelper), which is what makes a language change take effect on restart.
 */
abstract class BaseActivity : AppCompatActivity() {
    val preferenceHelper by lazy { PreferenceHelper(this) }
    val globalHelper by lazy { GlobalHelper() }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }
}
