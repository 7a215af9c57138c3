/*
 * Lets the user get the theory database for the device language. If the extracted .db file already
 * exists, the screen moves on at once. Otherwise a button starts a PRDownloader download of the
 * zip into filesDir, then unzips it on an IO coroutine and deletes the zip on success. The
 * download and unzip phases share one progress bar and percent label, and showLoading, showError
 * and showContent switch between the button, the error text and the progress views. On success,
 * downloaded() navigates either to the theory screen or to the review screen.
 */
package com.ixsanor.migiitopik.view.fragment.theory

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.google.android.material.appbar.AppBarLayout
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentTheoryDownloadBinding
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.NetworkHelper
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TheoryDownloadFragment : BaseFragment() {

    /**
     * Kept across view recreation: onCreateView reuses it, so texts and visibility set earlier
     * survive returning to this fragment.
     */
    private var binding: FragmentTheoryDownloadBinding? = null
    private var zipFile: File? = null
    /**
     * Stays -1 when no "POS_FRAGMENT" argument was given; downloaded() uses it to pick the
     * destination.
     */
    private var posFragment: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            posFragment = it.getInt("POS_FRAGMENT", -1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (binding == null) {
            binding = FragmentTheoryDownloadBinding.inflate(inflater, container, false)
        } else {
            (binding!!.root.parent as? ViewGroup)?.removeView(binding!!.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because the binding is reused, this flag keeps setup from running again and from
        // re-registering listeners on the same views.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            navController = Navigation.findNavController(view)
            if (preferenceHelper.statusBarHeight > 0) {
                if (preferenceHelper.statusBarHeight > 0) {
                    // Pushes the toolbar below the status bar; the cast requires the toolbar's
                    // parent to be an AppBarLayout.
                    val toolbarParams = binding!!.toolBar.layoutParams as AppBarLayout.LayoutParams
                    toolbarParams.setMargins(0, preferenceHelper.statusBarHeight, 0, 0)
                }
            }
            initUI()

            binding!!.icBack.setOnClickListener {
                navController.popBackStack()
            }
        }
    }

    private fun initUI() {
        if (context == null || activity == null || !isAdded) {
            navController.popBackStack()
            return
        }

        // Level 1 gives "I" and level 2 gives "II"; any other level leaves the title ending in
        // "TOPIK ".
        val strTopik = if (preferenceHelper.levelTopik == 1) {
            "I"
        } else if (preferenceHelper.levelTopik == 2) {
            "II"
        } else {
            ""
        }
        binding!!.tvTitleToolbar.text = getString(R.string.theory) + " TOPIK $strTopik"

        binding!!.tvTheoryContent.text = getTheoryDownloadContent()

        // The downloader later writes under this same name in filesDir, so this is exactly where
        // the downloaded zip lands.
        zipFile =
            File(requireActivity().filesDir, globalHelper.getNameTheoryDB(preferenceHelper.languageDevice))

        val dbPath = zipFile!!.path
        // The extracted database is found by swapping the extension, e.g. ".../name.zip" becomes
        // ".../name.db"; if it exists, nothing is downloaded.
        val dbFile = File(dbPath.replace(".zip", ".db"))
        if (dbFile.exists()) {
            showContent()
            downloaded()
            return
        }

        val config = PRDownloaderConfig.newBuilder()
            .setReadTimeout(30000)
            .setConnectTimeout(30000)
            .build()
        // Initialized only when a download may be needed, before the button can start one.
        PRDownloader.initialize(requireActivity(), config)

        binding!!.btnDownloadTheory.setOnClickListener {
            // The action runs after a scale animation, by which time the fragment may be detached,
            // hence the isAdded check.
            AnimationHelper.scaleAnimation(it, object : VoidCallback {
                override fun execute() {
                    if (!isAdded) return
                    if (NetworkHelper.isNetWork(requireContext())) {
                        downLoadTheoryDB(globalHelper.getNameTheoryDB(preferenceHelper.languageDevice))
                    } else {
                        showError()
                        binding!!.tvError.text = getString(R.string.no_connection)
                        Toast.makeText(activity, getString(R.string.no_connect), Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }, 0.96f)
        }
    }

    /**
     * Returns an empty string when detached; otherwise fills the string's single format argument
     * with 1.
     */
    internal fun getTheoryDownloadContent() : String {
        if (!isAdded) return ""

        val strThanks = if (preferenceHelper.languageDevice == "vi") {
            String.format(getString(R.string.theory_download_content), 1)
        } else {
            String.format(getString(R.string.theory_download_content), 1)
        }

        return strThanks
    }

    internal fun downLoadTheoryDB(mFileName: String) {
        if (!isAdded) {
            return
        }
        binding!!.tvTheoryTitle.text = getString(R.string.theory_download_title_2)
        binding!!.tvTheoryContent.text = getString(R.string.theory_download_content_2)

        showLoading()

        // A non-empty zip already on disk, such as one whose earlier unzip failed, is extracted
        // directly instead of being downloaded again; an empty one is downloaded over.
        if (zipFile!!.exists()) {
            if (zipFile!!.length() > 0) {
                unzipFile()
                return
            }
        }

        PRDownloader.download(
            globalHelper.getUrlDownloadTheory(preferenceHelper.languageDevice),
            requireActivity().filesDir.path,
            mFileName
        )
            .build()
            .setOnProgressListener { progress ->
                if (!isAdded) {
                    return@setOnProgressListener
                }
                // Multiplies before dividing so the integer percent keeps precision, e.g. 512000
                // of 2048000 bytes gives 51200000 / 2048000 = 25.
                val mProgress = (progress.currentBytes * 100) / progress.totalBytes
                binding!!.tvTheoryProgressPercent.text =
                    String.format(
                        Locale.getDefault(),
                        "%s  %d%%",
                        getString(R.string.theory_downloading),
                        mProgress
                    )

                binding!!.tvTheoryProgress.text = String.format(
                    Locale.getDefault(),
                    "%s / %s",
                    progressBytes(progress.currentBytes),
                    progressBytes(progress.totalBytes)
                )
                binding!!.progressBar.progress = mProgress.toInt()
            }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    if (!isAdded) {
                        return
                    }
                    // The byte counter is hidden because the unzip phase reuses only the bar and
                    // the percent label.
                    binding!!.tvTheoryProgress.visibility = View.GONE
                    unzipFile()
                }

                override fun onError(error: Error) {
                    if (!isAdded) {
                        return
                    }
                    showError()
                    // The generic error text stays unless the device is offline, in which case the
                    // no-connection text replaces it.
                    if (!NetworkHelper.isNetWork(requireContext())) {
                        binding!!.tvError.text = getString(R.string.no_connection)
                    }
                }

            })
    }

    /**
     * Whole KB by integer division; above 1024 KB it shows MB rounded to two decimals, e.g.
     * 3000000 bytes → 2929 KB → rint(292900 / 1024.0) = 286 → "2.86MB". Exactly 1024 KB still
     * shows "1024KB".
     */
    private fun progressBytes(bytes: Long): String {
        val kb = bytes / 1024
        return if (kb > 1024) {
            "${Math.rint(kb * 100 / 1024.0) / 100.0}MB"
        } else {
            "${kb}KB"
        }
    }

    /**
     * Passed to globalHelper.unzip, which can call it from the IO thread; it re-posts itself to
     * the main looper so views are touched only on the UI thread. A null value changes nothing.
     */
    private val unzipPercentListener = object : IntegerCallback {
        override fun execute(integer: Int?) {
            // The unzip runs off the main thread; its progress is shown from the main thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Handler(Looper.getMainLooper()).post { execute(integer) }
                return
            }
            if (!isAdded) {
                return
            }
            integer?.let { i ->
                binding!!.tvTheoryProgressPercent.text = String.format(
                    Locale.getDefault(),
                    "%s  %d%%",
                    getString(R.string.unzipping),
                    i
                )
                binding!!.progressBar.progress = i
            }
        }
    }

    private fun unzipFile() {
        if (!isAdded) {
            return
        }
        binding!!.layoutProgress.visibility = View.VISIBLE
        // Resets the bar, since a finished download leaves it at 100.
        binding!!.progressBar.progress = 0
        binding!!.tvTheoryProgressPercent.visibility = View.VISIBLE
        binding!!.tvTheoryTitle.text = getString(R.string.unzipping)

        // This scope is not tied to the fragment's lifecycle, so the result is checked against
        // isAdded before any view is touched on Main.
        CoroutineScope(Dispatchers.IO).launch {
            val unzipBoolean = globalHelper.unzip(zipFile!!, requireActivity().filesDir, unzipPercentListener)
            withContext(Dispatchers.Main) {
                if (!isAdded) {
                    return@withContext
                }
                showContent()
                if (unzipBoolean) {
                    // The zip is deleted only after a successful extract, so a failed one can be
                    // retried from the local file without downloading again.
                    if (zipFile!!.exists()) {
                        zipFile!!.delete()
                    }
                    binding!!.tvTheoryTitle.text =
                        getString(R.string.theory_download_successfully)
                    binding!!.tvTheoryContent.visibility = View.GONE
                    Log.d("check_download", "downloaded 2")
                    downloaded()
                } else {
                    // On failure the initial title, content, download button and error text are
                    // restored so the user can retry.
                    binding!!.tvTheoryTitle.text =
                        getString(R.string.theory_download_title)
                    binding!!.tvTheoryContent.text = getTheoryDownloadContent()
                    binding!!.tvTheoryContent.visibility = View.VISIBLE

                    binding!!.btnDownloadTheory.visibility = View.VISIBLE
                    binding!!.tvError.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun showLoading() {
        showPlaceHolder(true, false, false)
    }

    internal fun showError() {
        showPlaceHolder(false, true, false)
    }

    internal fun showContent() {
        showPlaceHolder(false, false, true)
    }

    /**
     * The first true flag wins; if all three flags are false, nothing changes.
     */
    private fun showPlaceHolder(isLoading: Boolean, isError: Boolean, isContent: Boolean) {
        if (isLoading) {
            binding!!.btnDownloadTheory.visibility = View.GONE
            binding!!.tvError.visibility = View.GONE

            binding!!.layoutProgress.visibility = View.VISIBLE
            binding!!.tvTheoryProgress.visibility = View.VISIBLE
            binding!!.tvTheoryProgressPercent.visibility = View.VISIBLE
        } else if (isError) {
            binding!!.btnDownloadTheory.visibility = View.VISIBLE
            binding!!.tvError.visibility = View.VISIBLE
            if (isAdded) {
                // The red background and the error text are set only here, and the other two
                // states do not reset them.
                binding!!.btnDownloadTheory.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_red_30
                )
                binding!!.btnDownloadTheory.error =
                    getString(R.string.loadingError)
            }

            binding!!.layoutProgress.visibility = View.GONE
            binding!!.tvTheoryProgress.visibility = View.GONE
            binding!!.tvTheoryProgressPercent.visibility = View.GONE
        } else if (isContent) {
            binding!!.btnDownloadTheory.visibility = View.GONE
            binding!!.tvError.visibility = View.GONE

            binding!!.layoutProgress.visibility = View.GONE
            binding!!.tvTheoryProgress.visibility = View.GONE
            binding!!.tvTheoryProgressPercent.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels downloads so completion or progress callbacks do not keep arriving after the
        // fragment is destroyed.
        PRDownloader.cancelAll()
    }

    internal fun downloaded() {
        // Without a position, it waits 2000 ms so the success title can be seen, then opens the
        // theory screen. With a position, it goes straight to the review screen and forwards the
        // same arguments. Both paths first check that this screen is still the current
        // destination, so a late or repeated call cannot navigate from elsewhere.
        if (posFragment == -1) {
            Handler(Looper.getMainLooper()).postDelayed({
                val currentDestination: NavDestination? = navController.currentDestination
                if (currentDestination != null && currentDestination.id == R.id.theoryDownloadFragment) {
                    navController.navigate(R.id.action_theoryDownloadFragment_to_theoryFragment)
                }
            }, 2000)
        } else {
            val currentDestination: NavDestination? = navController.currentDestination
            if (currentDestination != null && currentDestination.id == R.id.theoryDownloadFragment) {
                navController.navigate(R.id.action_theoryDownloadFragment_to_reviewSaveFragment, arguments)
            }
        }
    }

}
