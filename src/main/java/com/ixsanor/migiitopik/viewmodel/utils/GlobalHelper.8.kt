package com.ixsanor.migiitopik.viewmodel.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.zip.ZipInputStream

class GlobalHelper {

    private var timeRemain = 0

    /**
     * Builds keys like "<typeImagePractice>_3". Any type other than 1 falls back to the image key.
     */
    fun getTypeDownload(flagFragment: Int, type: Int): String {
        return when (type) {
            0 -> {
                PreferenceHelper.globalHelper.typeImagePractice + "_" + flagFragment
            }
            1 -> {
                PreferenceHelper.globalHelper.typeAudioPractice + "_" + flagFragment
            }
            else -> PreferenceHelper.globalHelper.typeImagePractice + "_" + flagFragment
        }
    }

    fun getUrlDownloadTheory(languageCode: String): String {
        return when (languageCode) {
            "vi" -> {
                "https://content-api.example/theory/vi/vi.zip"
            }
            else -> {
                "https://content-api.example/theory/vi/vi.zip"
            }
        }
    }

    /**
     * Takes the last path segment of the URL, for example "vi.zip".
     */
    fun getNameTheoryDB(languageCode: String): String {
        val str = getUrlDownloadTheory(languageCode)
        val index = str.lastIndexOf("/")
        return str.substring(index + 1, str.length)
    }

    fun unzip(zipFile: File, targetDirectory: File?, percentCallback: IntegerCallback?): Boolean {
        try {
            val length = zipFile.length()

            val fis = FileInputStream(zipFile)
            val inChannel = fis.channel
            val zis = ZipInputStream(BufferedInputStream(fis))
            val buffer = ByteArray(8192)
            // With a null targetDirectory, entries resolve against the working directory, and that
            // becomes the base for the check.
            val basePath = (targetDirectory ?: File("")).canonicalPath
            while (true) {
                val ze = zis.nextEntry ?: break
                val file = File(targetDirectory, ze.name)
                val filePath = file.canonicalPath
                // The canonical path must equal the target or sit under it plus a separator, so
                // names like "../x" are refused; the separator also keeps a sibling such as
                // "/data/out2" from passing for "/data/out".
                if (filePath != basePath && !filePath.startsWith(basePath + File.separator))
                    throw IOException("Entry is outside of the target directory: " + ze.name)
                // Directory entries only need their folder. File entries need their parent created
                // first, or FileOutputStream fails.
                val dir = if (ze.isDirectory) file else file.parentFile
                if (dir != null && !dir.isDirectory && !dir.mkdirs())
                    throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath)
                if (ze.isDirectory)
                    continue
                FileOutputStream(file).use {
                    while (true) {
                        val count = zis.read(buffer)
                        if (count == -1) break
                        it.write(buffer, 0, count)
                        // progress is based on how far the compressed source file has been read
                        val position = inChannel.position()
                        // Progress comes from the compressed file's channel, not the bytes
                        // written. For example, 500,000 of 2,000,000 bytes read gives 25. The
                        // buffered stream reads ahead, so the value can lead the actual entry.
                        percentCallback?.execute((position * 100L / length).toInt())
                    }
                }
            }
        } catch (e: IOException) {
            // Any IO failure, including a refused entry, gives false, and files already extracted
            // are left in place.
            return false
        }
        return true
    }

    fun getTimeSkillExam(levelTopik: Int, type: String): Int {
        return if (levelTopik == 1) {
            // Level 1 gives 40 for listen and 60 otherwise. All other levels give 60 and 70. The
            // type match ignores case.
            if (type.lowercase() == "listen") 40 else 60
        } else {
            if (type.lowercase() == "listen") 60 else 70
        }
    }

    fun getBitmapFromView(activity: Activity?, view: View): Bitmap? {
        if (activity == null)
            return null

        // A view that is not laid out yet has zero size and cannot back a bitmap, so the window's
        // decor view is captured instead.
        val viewCurrent = if (view.width > 0 && view.height > 0)
            view
        else
            activity.window.decorView

        try {
            val returnedBitmap = Bitmap.createBitmap(
                viewCurrent.width,
                viewCurrent.height,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(returnedBitmap)

            // The background is painted first so transparent parts of the view come out over it
            // rather than black.
            val bgDrawable = viewCurrent.background
            if (bgDrawable != null) {
                //has background drawable, then draw it on the canvas
                bgDrawable.draw(canvas)
            } else {
                //does not have background drawable, then draw white background on the canvas
                canvas.drawColor(Color.WHITE)
            }

            viewCurrent.draw(canvas)
            return returnedBitmap
        } catch (e: OutOfMemoryError) {
            // Toasts are skipped for a finishing activity. Either failure returns null.
            if (!activity.isFinishing)
                Toast.makeText(activity, R.string.loadingError, Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        } catch (e: Exception) {
            if (!activity.isFinishing)
                Toast.makeText(activity, R.string.loadingError, Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
        return null
    }

    fun writeDataToInternal(activity: Activity, filePath: String, data: String): Boolean {
        try {
            val dataFile = File(activity.filesDir, filePath)
            if (!dataFile.exists()) {
                dataFile.createNewFile()
            }

            // FileWriter without the append flag truncates, so the file holds only data
            // afterwards. Missing parent folders make this throw, and the method returns false.
            val writer = FileWriter(dataFile)
            writer.append(data)
            writer.flush()
            writer.close()

            return true
        } catch (_: IOException) {
        } catch (_: OutOfMemoryError) {
        }
        return false
    }

    fun deleteData(activity: Activity, path: String) {
        val fileOrDirectory = File(activity.filesDir, path)

        if (fileOrDirectory.exists()) {
            // Children are removed first because File.delete does not remove a non-empty
            // directory.
            if (fileOrDirectory.isDirectory)
                fileOrDirectory.listFiles()?.forEach {
                    deleteRecursive(it)
                }

            fileOrDirectory.delete()
        }
    }

    private fun deleteRecursive(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory)
            fileOrDirectory.listFiles()?.forEach {
                deleteRecursive(it)
            }

        fileOrDirectory.delete()
    }

    fun readData(activity: Activity, path: String): String {
        var result = ""

        val dataFile = File("${activity.filesDir}/$path")
        if (dataFile.exists()) {
            try {
                val text = StringBuilder()
                val fileInputStream: InputStream = FileInputStream(dataFile)
                val br = BufferedReader(InputStreamReader(fileInputStream))
                var line: String?
                while (br.readLine().also { line = it } != null) {
                    // Lines are joined without separators, so "a\nb" reads back as "ab". A missing
                    // or unreadable file gives "".
                    text.append(line)
                }
                br.close()

                result = text.toString()
            } catch (e: IOException) {
            }
        }

        return result
    }

    fun isAppInstalled(activity: Activity, packageName: String?): Boolean {
        val pm = activity.packageManager
        // Presence is judged by a launch intent, so an installed package without a launcher
        // activity counts as absent.
        val app = pm.getLaunchIntentForPackage(packageName!!)
        return app != null
    }

    /**
     * Upper-cases the prefix up to and including the first Latin letter or 'đ', so "1.abc" becomes
     * "1.Abc". With no such letter the first two characters are upper-cased. Strings of length 0
     * or 1 are upper-cased whole.
     */
    fun toUpCaseFirstWord(string: String): String {
        return if (string.length > 1) {
            // upper-case everything up to and including the first Latin letter
            var index = 2
            for ((i, c) in string.toCharArray().withIndex()) {
                if (c in 'a'..'z' || c in 'A'..'Z' || c == 'đ') {
                    index = i + 1
                    break
                }
            }
            string.substring(0, index).uppercase() + string.substring(index)
        } else {
            string.uppercase()
        }
    }

    fun getKindWord(context: Context, sign: String): String {
        // Matching ignores case. Unknown signs give "".
        return when (sign.lowercase()) {
            "n" -> {
                context.getString(R.string.kind_n)
            }
            "v" -> {
                context.getString(R.string.kind_v)
            }
            "adj" -> {
                context.getString(R.string.kind_adj)
            }
            "adv" -> {
                context.getString(R.string.kind_adv)
            }
            "pro" -> {
                context.getString(R.string.kind_pro)
            }
            "stt" -> {
                context.getString(R.string.kind_stt)
            }
            "conj" -> {
                context.getString(R.string.kind_conj)
            }
            "dist" -> {
                context.getString(R.string.kind_dist)
            }
            "intj" -> {
                context.getString(R.string.kind_intj)
            }
            "numb" -> {
                context.getString(R.string.kind_numb)
            }
            "onom" -> {
                context.getString(R.string.kind_onom)
            }
            "part" -> {
                context.getString(R.string.kind_part)
            }
            "pref" -> {
                context.getString(R.string.kind_pref)
            }
            "prep" -> {
                context.getString(R.string.kind_prep)
            }
            "suff" -> {
                context.getString(R.string.kind_suff)
            }
            "time" -> {
                context.getString(R.string.kind_time)
            }
            "nlocal" -> {
                context.getString(R.string.kind_nlocal)
            }
            "class" -> {
                context.getString(R.string.kind_class)
            }
            "mpart" -> {
                context.getString(R.string.kind_mpart)
            }
            "idioms" -> {
                context.getString(R.string.kind_idioms)
            }
            "punct" -> {
                context.getString(R.string.kind_punct)
            }
            "locativ" -> {
                context.getString(R.string.kind_locativ)
            }
            else -> ""
        }
    }

    private fun onLoginOptionOneClick(isLogin: IntArray, dialog: AlertDialog, view: View) {
        // The one-element array is a mutable holder shared with the dismiss handler. The choice is
        // stored before dismiss so onLoginDismissed reports it.
        isLogin[0] = 1
        dialog.dismiss()
    }

    private fun onLoginOptionTwoClick(isLogin: IntArray, dialog: AlertDialog, view: View) {
        isLogin[0] = 2
        dialog.dismiss()
    }

    private fun onLoginDismissed(
        callback: IntegerCallback?,
        isLogin: IntArray,
        di: DialogInterface
    ) {
        callback?.execute(isLogin[0])
    }

    fun showDialogSale70(
        activity: Activity,
        language: String,
        time: Int,
        getListener: VoidCallback?
    ) {

        val builder = AlertDialog.Builder(activity, R.style.bottom_top_dialog)

        val viewCurrent = activity.layoutInflater.inflate(R.layout.dialog_sale_70, null)

        val tvHour = viewCurrent.findViewById<TextView>(R.id.tv_hour)
        val txHour = viewCurrent.findViewById<TextView>(R.id.tx_hour)
        val tvMin = viewCurrent.findViewById<TextView>(R.id.tv_min)
        val txMin = viewCurrent.findViewById<TextView>(R.id.tx_min)
        val tvSecond = viewCurrent.findViewById<TextView>(R.id.tv_second)
        val txSecond = viewCurrent.findViewById<TextView>(R.id.tx_second)
        val ivSale = viewCurrent.findViewById<ImageView>(R.id.iv_sale)
        val btnGetIt = viewCurrent.findViewById<CardView>(R.id.btn_get_it)

        builder.setView(viewCurrent)

        val dialog = builder.create()

        // A transparent window lets the layout's own background shape show instead of the default
        // dialog frame.
        if ((dialog.window != null)) {
            dialog.window!!.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
        }

        btnGetIt.background = ContextCompat.getDrawable(activity, R.drawable.bg_yellow_v2)

        // Languages other than vi and en keep the image set in the layout.
        when (language) {
            "vi" -> {
                ivSale.setImageResource(R.drawable.bg_sale_vi)
            }
            "en" -> {
                ivSale.setImageResource(R.drawable.bg_sale_en)
            }
        }

        // timeRemain is assigned before setTimeSale is called. The dismiss listener sets it back
        // to 0, including after the button click.
        timeRemain = time

        setTimeSale(activity, tvHour, txHour, tvMin, txMin, tvSecond, txSecond)

        btnGetIt.setOnClickListener {
            getListener?.execute()
            dialog.dismiss()
        }

        dialog.setOnDismissListener {
            timeRemain = 0
        }

        dialog.show()
    }
}
