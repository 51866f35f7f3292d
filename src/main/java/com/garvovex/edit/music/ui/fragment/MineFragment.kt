package com.garvovex.edit.music.ui.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.R
import com.garvovex.edit.music.base.LocalComponentFragment
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.repository.model.SubRedditViewModel
import com.garvovex.edit.music.ui.theme.Dimens
import com.garvovex.edit.music.ui.theme.ThemeColors
import com.garvovex.edit.music.utils.MusicFileUtils
import com.garvovex.edit.music.utils.hasAllFilesAccess
import com.garvovex.edit.music.widget.DialogViewLoading
import com.garvovex.edit.music.widget.requestWriteSettings
import date.DateProvider
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.log10
import kotlin.math.pow

class MineFragment : LocalComponentFragment() {

  /**
   * Rebuilt on every InitViews composition and read by InitBottomContent for the underlined footer
   * text.
   */
  var copyright = mutableStateOf("")
  /**
   * Formatted cache size written by onResume and shown in the label of the clear_cache row.
   */
  val fileSize = mutableStateOf("")
  /**
   * When true, ShowLoading adds DialogViewLoading on top of the screen.
   */
  val showLoading = mutableStateOf(false)
  /**
   * Checked once when the fragment is built, then again on each resume and on a RESULT_OK result;
   * while it is true InitList adds the storage_permission row.
   */
  private val needStoragePermission = mutableStateOf(!hasAllFilesAccess())

  /**
   * The factory ignores modelClass and always builds a SubRedditViewModel, so the unchecked cast
   * only holds for that class.
   */
  val model by viewModels<SubRedditViewModel> {
    object : ViewModelProvider.Factory {
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SubRedditViewModel() as T
      }
    }
  }

  //注册activity返回结果
  val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    // Only RESULT_OK rechecks access; any other result leaves the flag as it is until the next
    // onResume.
    when (it.resultCode) {
      Activity.RESULT_OK -> {
        needStoragePermission.value = !hasAllFilesAccess()
      }
    }
  }

  @Composable
  override fun InitViews() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(ThemeColors.C_181818)
    ) {
      InitUserHeader()
      // weight(1f) gives the list all height the header and footer leave over, which keeps the
      // footer at the bottom.
      InitList(Modifier
          .fillMaxWidth()
          .weight(1f))
      InitBottomContent()
    }
    ShowLoading()

    // If DateProvider.currentDate() throws, the year comes from the device clock instead. Both
    // branches produce the same text apart from the year source.
    val currentYear = try {
      "Copyright  2019-" + SimpleDateFormat("yyyy").format(DateProvider.currentDate()) + " Acme. All Rights Reserved \n \u7696ICP\u59072021007404\u53f7-4A"
    } catch (e: Exception) {
      "Copyright  2019-" + SimpleDateFormat("yyyy").format(Date()) + " Acme. All Rights Reserved \n \u7696ICP\u59072021007404\u53f7-4A"
    }
    // Later recompositions assign an equal string, which leaves the state unchanged, so this write
    // does not set off a further recomposition.
    copyright.value = currentYear
    // A config that offers an update opens the update dialog
    DisposableEffect(Unit) {
      // Keyed on Unit, the observer is added once each time this enters composition;
      // removeObservers drops every observer of update owned by this fragment, not just this one.
      model.update.observe(this@MineFragment, MineFragmentInitContent1(this@MineFragment)::invoke)
      onDispose { model.update.removeObservers(this@MineFragment) }
    }
  }

  /**
   * 初始化底部信息
   */
  @Composable
  fun InitBottomContent(){
    Box(
        modifier = Modifier.fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.BottomCenter
    ) {
      Text(
          text = "V2.2.8",
          modifier = Modifier.padding(bottom = Dimens.Dp_60),
          color = Color.White,
          fontSize = Dimens.Sp_12,
          textAlign = TextAlign.Center
      )
      Text(
          text = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = Color.White,
                    fontSize = Dimens.Sp_12,
                    textDecoration = TextDecoration.Underline
                )
            ) {
              append(copyright.value)
            }
          },
          modifier = Modifier.padding(bottom = Dimens.Dp_20)
              .clickable(onClick = BottomContentBeianAction(this@MineFragment)),
          textAlign = TextAlign.Center
      )
    }
  }

  @Composable
  fun InitList(modifier: Modifier){
    // Rebuilt on each recomposition; the second argument of each entry is the type key that
    // InitItem checks, for example "clear_cache".
    val types = arrayListOf(
      MusicTools(getString(R.string.user_agreement),"user_agreement",R.mipmap.ic_setting_user_agreement),
      MusicTools(getString(R.string.privacy_policy),"privacy_policy",R.mipmap.ic_setting_privacy),
      MusicTools(getString(R.string.user_data_list),"user_data_list",R.mipmap.ic_setting_menu),
      MusicTools(getString(R.string.app_sdk_list),"app_sdk_list",R.mipmap.ic_setting_sdk),
      MusicTools(getString(R.string.app_clean_storage),"clear_cache",R.mipmap.ic_setting_clear_storage),
      MusicTools(getString(R.string.app_report),"app_report",R.mipmap.ic_setting_report),//应用反馈
      MusicTools(getString(R.string.app_share),"app_share",R.mipmap.ic_setting_share),
      MusicTools(getString(R.string.app_report_qq),"app_report_qq",R.mipmap.ic_setting_report_bug),//反馈群
      MusicTools(getString(R.string.app_check_for_updates),"app_check_for_updates",R.mipmap.ic_noti_list_setting),//检查更新
      MusicTools(getString(R.string.app_tutorial),"app_tutorial",R.mipmap.ic_setting_video),
      MusicTools(getString(R.string.app_clean_ringtone),"app_clean_ringtone",R.mipmap.ic_clean_ringtone),
      MusicTools(getString(R.string.app_clean_alarm),"app_clean_alarm",R.mipmap.ic_clean_alarm),
      MusicTools(getString(R.string.app_clean_notify),"app_clean_notify",R.mipmap.ic_clean_notify)
    )
    // Reading the state here means that once access is granted and the flag turns false, the next
    // recomposition drops this row.
    if (needStoragePermission.value){
      types.add(MusicTools(getString(R.string.open_permission),"storage_permission",R.mipmap.ic_setting_menu))
    }
    LazyColumn(
        modifier = modifier,
        content = {
          items(types) { item ->
            InitItem(this@MineFragment,item)
            // A one-dp divider follows every row, the last one included.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.Dp_1)
                    .background(ThemeColors.C_2C2C2C)
            )
          }
        }
    )
  }

  @Composable
  fun ShowLoading(){
    if (showLoading.value){
      DialogViewLoading()
    }
  }

  companion object{
    /**
     * Takes the fragment as a parameter to read its fileSize state and strings and to hand it to
     * the click actions.
     */
    @Composable
    fun InitItem(fragment: MineFragment, item: MusicTools){
      Row(
          modifier = Modifier
              .fillMaxWidth()
              .height(Dimens.Dp_45)
              .clickable(onClick = InitItemAction(fragment, item)),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically
      ) {
        Row (
          modifier = Modifier.padding(start = Dimens.Dp_14),
          horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
        ){
          // An item with a null icon falls back to a fixed resource id.
          Image(
              painter = painterResource(id = item.icon ?: 2131231187)
              ,
              modifier = Modifier.size(Dimens.Dp_18),
              contentDescription = null
          )
          // For clear_cache the size is appended, e.g. a title "Clear cache" with fileSize "1.50
          // MB" shows "Clear cache(1.50 MB)"; a null title becomes an empty string.
          val content = if (item.type == "clear_cache"){
            "${item.title ?: ""}(${fragment.fileSize.value})"
          }else{
            item.title ?: ""
          }
          Text(
              text = content,
              modifier = Modifier.padding(start = Dimens.Dp_8),
              color = Color.White,
              fontSize = Dimens.Sp_16,
              textAlign = TextAlign.Center
          )
        }
        Row (horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){
          // The clear_cache row gets a separate clickable "clear now" text with its own action,
          // besides the click on the whole row.
          if (item.type == "clear_cache") {
            Text(
                modifier = Modifier.align(Alignment.CenterVertically)
                  .alpha(.8f)
                    .padding(end = Dimens.Dp_8)
                    .clickable(onClick = InitItemClearCacheAction(fragment)),
                text = fragment.getString(R.string.clear_now),
                color = Color.White,
                fontSize = Dimens.Sp_16,
                textAlign = TextAlign.Center
            )
          }
          // The back arrow is rotated 180 degrees so it points forward, as a row arrow.
          Image(
              modifier = Modifier.padding(end = Dimens.Dp_14).size(Dimens.Dp_16)
                  .graphicsLayer(rotationZ = 180f),
              painter = painterResource(id = R.drawable.ry_arrow_back)
              ,
              contentDescription = null
          )
        }

      }
    }
  }

  override fun onResume() {
    super.onResume()
    val cacheDir = Utils.getApp().cacheDir
    // Recomputed on every resume, so the size shown reflects clearing done on other screens.
    val size = MusicFileUtils.getDirectorySize(cacheDir)
    fileSize.value = if (size <= 0) "0 B" else {
      val units = arrayOf("B", "KB", "MB", "GB", "TB")
      // Units step by 1000: size 1,500,000 gives log10 about 6.18, divided by 3 is 2.06, truncated
      // to 2, so 1,500,000 / 10^6 prints "1.50 MB"; 999 gives group 0 and "999.00 B".
      val digitGroups = (log10(size.toDouble()) / log10(1000.0)).toInt()
      String.format("%.2f %s", size / 1000.0.pow(digitGroups.toDouble()), units[digitGroups])
    }

    // Rechecked here because access may be granted in system settings while the fragment is in the
    // background.
    needStoragePermission.value = !hasAllFilesAccess()
  }

  //清空系统设置项并提示结果
  fun saveSettingAndToast(key: String,toast: String) {
    val context = Utils.getApp()
    // When requestWriteSettings returns true the method returns at once, without writing any
    // setting or showing a toast.
    if (requestWriteSettings(context)){
        return
    }
    try {
      // Writes null for the given key; on success the toast is the caller's text followed by the
      // app_clean_disabled string.
      Settings.System
          .putString(Utils.getApp().contentResolver, key,
              null)
      val resultStr = toast+getString(R.string.app_clean_disabled)
      // resultStr joins the caller's text and a resource string, so it is empty only when both are
      // empty.
      if (!TextUtils.isEmpty(resultStr)) {
        Toast.makeText(Utils.getApp(), resultStr, Toast.LENGTH_SHORT)
            .show()
      }

    } catch (e: Exception) {
      // Any failure of the write is logged and reported with the app_clean_enabled suffix instead.
      e.printStackTrace()
      val resultStr = toast+getString(R.string.app_clean_enabled)
      if (!TextUtils.isEmpty(resultStr)) {
        Toast.makeText(Utils.getApp(), resultStr, Toast.LENGTH_SHORT).show()
      }
    }
  }

  fun copyToClipboard(text: String) {
    try {
      // With no attached activity the clipboard is null and the copy is skipped without notice;
      // any exception is also swallowed.
      val clipboard = activity
          ?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
      // The clip carries the fixed label "text" with the given string as its plain-text content.
      val clip: ClipData = ClipData.newPlainText("text", text)
      clipboard?.setPrimaryClip(clip)
    } catch (e: Exception) {
    }
  }
}
