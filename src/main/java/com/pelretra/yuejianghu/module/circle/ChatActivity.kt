/*
 * Runs a one-to-one chat screen on the Hyphenate EaseUI widgets. afterCreate reads the peer id,
 * nickname and avatar from the intent, wires the input menu and message list in initView, then
 * opens the local conversation and tops its in-memory page up to 20 messages from the database.
 * While the activity is resumed, mMessageListener refreshes the list when messages arrive, are
 * read, delivered, recalled or changed. Every outgoing text, big-expression, voice or picked-image
 * message passes through sendMessage, which stamps nickname and avatar attributes for both sides.
 * A global layout listener pads the input menu by the keyboard height, classifying the screen's
 * insets once.
 */
package com.pelretra.yuejianghu.module.circle

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.support.v4.widget.SwipeRefreshLayout
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.hyphenate.EMCallBack
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.EaseConstant
import com.hyphenate.easeui.EaseUI
import com.hyphenate.easeui.domain.EaseEmojicon
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.hyphenate.easeui.widget.EaseChatExtendMenu
import com.hyphenate.easeui.widget.EaseChatInputMenu
import com.hyphenate.easeui.widget.EaseChatMessageList
import com.hyphenate.easeui.widget.EaseVoiceRecorderView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityChatBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.jalnevo.ali.video.common.util.ScreenUtils

class ChatActivity : BaseActivity() {
    /**
     * Assigned inside getLayoutRoot, so getViews2addMargin and every other user of it work only
     * after that call has run.
     */
    private lateinit var mViewBinding: ActivityChatBinding

    private lateinit var mListView: ListView

    /**
     * Peer id used as the conversation id, as the recipient of every created message, and as the
     * filter for incoming messages.
     */
    private var mChatUsername: String? = null
    private var mChatNickname: String? = null
    private var mChatAvatar: String? = null

    /**
     * Null until afterCreate opens the conversation; every use goes through ?. for that reason.
     */
    private var mConversation: EMConversation? = null
    /**
     * Set as the last step of initView; guards list refreshes that could otherwise run before the
     * list widget is initialised.
     */
    private var mListInit = false
    /**
     * Blocks a second page load while one is running.
     */
    private var mLoading = false
    private lateinit var mRefreshLayout:SwipeRefreshLayout
    /**
     * Cleared once the database returns no older messages; later pull-to-refresh attempts then
     * only show the "no more messages" toast.
     */
    private var mMoreData = true

    override fun getLayoutRoot() = ActivityChatBinding.inflate(layoutInflater).let {
        mViewBinding = it
        return@let it.root
    }

    override fun getViews2addMargin(): List<View> = listOf(mViewBinding.barTitle.flTitle)

    /**
     * Registered in onResume and removed in onPause, so events are handled only while the screen
     * is in the foreground.
     */
    private val mMessageListener = object : EMMessageListener {
        override fun onMessageReceived(p0: MutableList<EMMessage>?) {
            p0?.forEach {
                // Matching on sender, recipient or conversation id keeps messages from other chats
                // from touching this list.
                if (it.from == mChatUsername || it.to == mChatUsername
                    || it.conversationId() == mChatUsername
                ) {
                    mViewBinding.lv.refreshSelectLast()
                    // Marks each matching message read at once, since the user is looking at it.
                    mConversation?.markMessageAsRead(it.msgId)
                }
            }
        }

        override fun onMessageRead(p0: MutableList<EMMessage>?) {
            if (mListInit) {
                mViewBinding.lv.refresh()
            }
        }

        override fun onMessageDelivered(p0: MutableList<EMMessage>?) {
            if (mListInit) {
                mViewBinding.lv.refresh()
            }
        }

        override fun onCmdMessageReceived(p0: MutableList<EMMessage>?) {}

        override fun onMessageRecalled(p0: MutableList<EMMessage>?) {
            if (mListInit) {
                mViewBinding.lv.refresh()
            }
        }

        override fun onMessageChanged(p0: EMMessage?, p1: Any?) {
            if (mListInit) {
                mViewBinding.lv.refresh()
            }
        }
    }

    override fun afterCreate() {
        // Pads the input menu by the keyboard height, taking notch and gesture bars into account
        window.decorView.let {
            // Fires on every layout pass, including each time the soft keyboard opens or closes.
            it.viewTreeObserver.addOnGlobalLayoutListener {
                val rect = Rect()
                it.getWindowVisibleDisplayFrame(rect)

                val screenHeight = it.context.resources.displayMetrics.heightPixels
                // Screen type is decided on the first pass only; if heightPixels already equals
                // the visible bottom, the type stays SCREEN_NORMAL.
                if (!mScreenGet) {
                    if (screenHeight != rect.bottom) {
                        // Example: heightPixels 2200, visible bottom 2340 equal to the real
                        // height, navigation bar 140; 2340 - 140 == 2200, so SCREEN_GESTURE. A
                        // bottom below the real height gives SCREEN_BANGS.
                        mScreenType = if (rect.bottom == ScreenUtils.getRealHeight(this)) {
                            if (rect.bottom - ScreenUtils.getNavigationHeight(this) == screenHeight) {
                                SCREEN_GESTURE
                            } else {
                                SCREEN_BANGS_GESTURE
                            }
                        } else {
                            SCREEN_BANGS
                        }
                    }
                    mScreenGet = true
                }
                val visibleHeight = when (mScreenType) {
                    SCREEN_BANGS -> {
                        rect.bottom - BarUtils.getStatusBarHeight()
                    }
                    SCREEN_GESTURE -> {
                        rect.bottom - ScreenUtils.getNavigationHeight(this)
                    }
                    SCREEN_BANGS_GESTURE -> {
                        rect.bottom - ScreenUtils.getNavigationHeight(this) - BarUtils.getStatusBarHeight()
                    }
                    else -> rect.bottom
                }
                // Example for SCREEN_GESTURE: heightPixels 2200, keyboard open with visible bottom
                // 1400, navigation 140; visible height 1260, so the menu gets 940 px bottom
                // padding. With the keyboard closed the result is 0.
                val keyboardHeight = screenHeight - visibleHeight
                if (keyboardHeight == 0) {
                    // Padding is written only when it differs, so unchanged layout passes skip a
                    // setPadding call and the layout it may request.
                    if (mViewBinding.vMenu.paddingBottom != 0) {
                        mViewBinding.vMenu.setPadding(0, 0, 0, 0)
                    }
                } else {
                    if (mViewBinding.vMenu.paddingBottom != keyboardHeight) {
                        mViewBinding.vMenu.setPadding(
                            0,
                            0,
                            0,
                            keyboardHeight
                        )
                    }
                }
            }
        }
        // Each extra is null if the launching intent omitted it.
        mChatUsername = intent.getStringExtra("userId")
        mChatNickname = intent.getStringExtra("nickname")
        mChatAvatar = intent.getStringExtra("avatar")
        BaseApplication.baseApplication.chatId = mChatUsername
        // Runs before the conversation is opened because it initialises the message list with
        // mChatUsername and sets mListInit.
        initView()
        // The final true asks the SDK to create the single-chat conversation if none exists yet.
        mConversation =
            EMClient.getInstance().chatManager()
                .getConversation(mChatUsername, EaseCommonUtils.getConversationType(EaseConstant.CHATTYPE_SINGLE), true).apply {
                    markAllMessagesAsRead()
                    // Example: 5 messages in memory, 50 stored; 15 more are loaded older than the
                    // first in-memory id. With none in memory the start id is null.
                    if (allMessages.size < allMsgCount && allMessages.size < 20) {
                        val startMsgId = if (allMessages.isNotEmpty()) {
                            allMessages[0].msgId
                        } else {
                            null
                        }
                        loadMoreMsgFromDB(startMsgId, 20 - allMessages.size)
                    }
                }
    }

    override fun onResume() {
        super.onResume()
        // Redraws messages that arrived while the listener was unregistered.
        if (mListInit) {
            mViewBinding.lv.refresh()
        }
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener)
        EaseUI.getInstance().notifier.reset()
    }

    override fun onPause() {
        super.onPause()
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener)
    }

    override fun onBackPressed() {
        // Finishes only when the input menu's onBackPressed returns true; a false return leaves
        // the screen open.
        if (mViewBinding.vMenu.onBackPressed()) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        val username = intent?.getStringExtra("userId")
        // Same peer reuses this screen; a different peer finishes it and starts a fresh instance
        // so afterCreate runs again with the new extras.
        if (username == mChatUsername) {
            super.onNewIntent(intent)
        } else {
            finish()
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            PictureConfig.CHOOSE_REQUEST -> {
                val result = PictureSelector.obtainMultipleResult(data)
                // Only the first picked item is sent, using its compressed file path.
                if (result?.isNotEmpty() == true) {
                    sendImageMessage(result.first().compressPath)
                }
            }
        }
    }

    private fun initView() {
        mViewBinding.barTitle.ivBack.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            onBackPressed()
        }
        mViewBinding.barTitle.tvTitle.text = mChatNickname
        val itemClickListener = MenuItemClickListener()
        // The three ITEM arrays are read by the same index and must stay equal in length.
        for (i in ITEM_STRINGS.indices) {
            mViewBinding.vMenu.registerExtendMenuItem(ITEM_STRINGS[i], ITEM_DRAWABLES[i], ITEM_IDS[i], itemClickListener)
        }
        // Called after the extend items are registered, so they are part of the menu it builds.
        mViewBinding.vMenu.init()
        mViewBinding.vMenu.setChatInputMenuListener(object : EaseChatInputMenu.ChatInputMenuListener {
            override fun onSendMessage(content: String?) {
                sendTextMessage(content)
            }

            override fun onBigExpressionClicked(emojicon: EaseEmojicon?) {
                sendBigExpressionMessage(emojicon?.name, emojicon?.identityCode)
            }

            override fun onPressToSpeakBtnTouch(v: View?, event: MotionEvent?): Boolean {
                return mViewBinding.vRecorder.onPressToSpeakBtnTouch(v,event,object : EaseVoiceRecorderView.EaseVoiceRecorderCallback{
                    override fun onVoiceRecordComplete(voiceFilePath: String, voiceTimeLength: Int) {
                        sendVoiceMessage(voiceFilePath, voiceTimeLength)
                    }
                })
            }

            override fun onTyping(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        mViewBinding.lv.init(mChatUsername,EaseConstant.CHATTYPE_SINGLE, null)
        mViewBinding.lv.setItemClickListener(object :EaseChatMessageList.MessageListItemClickListener{
            override fun onUserAvatarClick(username: String?) {}

            override fun onBubbleLongClick(message: EMMessage?) {}

            override fun onUserAvatarLongClick(username: String?) {}

            override fun onResendClick(message: EMMessage?): Boolean {
                resendMessage(message)
                return true
            }

            override fun onBubbleClick(message: EMMessage?): Boolean {
                return false
            }

            override fun onMessageInProgress(message: EMMessage?) {}

        })
        mViewBinding.lv.setShowUserNick(false)
        // Touching the list hides the keyboard and the extend menu; returning false still lets the
        // list scroll and handle item taps.
        mListView = mViewBinding.lv.getListView().apply {
            setOnTouchListener { v, event ->
                KeyboardUtils.hideSoftInput(v)
                mViewBinding.vMenu.hideExtendMenuContainer()
                return@setOnTouchListener false
            }
        }
        mRefreshLayout = mViewBinding.lv.swipeRefreshLayout
        mRefreshLayout.setColorSchemeResources(R.color.txt_red)
        mRefreshLayout.setOnRefreshListener {
            // Loads the older page 600 ms after the pull gesture.
            mRefreshLayout.postDelayed(
                { loadMoreLocalMessage() },600
            )
        }
        mListInit = true
    }

    inner class MenuItemClickListener : EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {
        override fun onClick(itemId: Int, view: View?) {
            // Only the picture item is handled; other ids do nothing.
            when (itemId) {
                ITEM_LOCAL -> {
                    checkCamera()
                }
            }
        }
    }

    private fun checkCamera() {
        // Asks for camera and storage permissions; on grant it opens a single-image picker with
        // camera capture and compression, whose result returns through onActivityResult with
        // CHOOSE_REQUEST. Denial does nothing.
        PermissionUtils.permission("CAMERA", "STORAGE").callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                PictureSelector.create(this@ChatActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .selectionMode(PictureConfig.SINGLE)
                    .isCamera(true)
                    .previewImage(false)
                    .isGif(false)
                    .enableCrop(false)
                    .compress(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }

            override fun onDenied() {}
        }).request()
    }

    private fun sendMessage(message: EMMessage?) {
        // A null message is dropped silently.
        message ?: return
        // Requires getUser_2 to return a user; the !! throws otherwise.
        val user = getUser_2()!!
        // The self_ keys carry the sender's own profile and the plain keys carry the peer's, so
        // both sides' names and avatars travel with the message.
        message.setAttribute("self_nickname", user.nickname)
        message.setAttribute("self_avatar", user.avatar)
        message.setAttribute("nickname", mChatNickname)
        message.setAttribute("avatar", mChatAvatar)
        // Success, failure and each progress step all redraw the list so the message's status
        // indicator updates.
        message.setMessageStatusCallback(object : EMCallBack {
            override fun onSuccess() {
                mViewBinding.lv.refresh()
            }

            override fun onError(code: Int, error: String?) {
                mViewBinding.lv.refresh()
            }

            override fun onProgress(progress: Int, status: String?) {
                mViewBinding.lv.refresh()
            }

        })
        EMClient.getInstance().chatManager().sendMessage(message)
        // Scrolls to the just-sent message once the list exists.
        if (mListInit) {
            mViewBinding.lv.refreshSelectLast()
        }
    }

    fun sendTextMessage(content: String?) {
        sendMessage(EMMessage.createTxtSendMessage(content, mChatUsername))
    }

    fun sendBigExpressionMessage(
        name: String?,
        identityCode: String?
    ) {
        sendMessage(
            EaseCommonUtils.createExpressionMessage(
                mChatUsername,
                name,
                identityCode
            )
        )
    }

    fun sendVoiceMessage(filePath: String?, length: Int) {
        sendMessage(EMMessage.createVoiceSendMessage(filePath, length, mChatUsername))
    }

    private fun sendImageMessage(path: String?) {
        sendMessage(EMMessage.createImageSendMessage(path, false, mChatUsername))
    }

    private fun resendMessage(message: EMMessage?) {
        message ?: return
        // Resetting the status to CREATE before sending again lets the same message object be
        // re-sent; attributes set by sendMessage stay on it.
        message.status=EMMessage.Status.CREATE
        EMClient.getInstance().chatManager().sendMessage(message)
        mViewBinding.lv.refresh()
    }

    fun loadMoreLocalMessage() {
        // Loads only when the list is scrolled to the top, no load is running and older messages
        // may remain; otherwise a toast is shown.
        if (mListView.firstVisiblePosition == 0 && !mLoading && mMoreData) {
            mLoading = true
            val msgs = try {
                // Pages 20 messages older than the first in-memory message, or passes an empty
                // start id when nothing is loaded.
                mConversation?.loadMoreMsgFromDB(mConversation?.allMessages?.takeIf {
                    it.size != 0
                }?.get(0)?.msgId ?: "", 20)
            } catch (e: Exception) {
                mRefreshLayout.isRefreshing=false
                return
            }
            // An empty or null page means the history is exhausted.
            if (msgs == null || msgs.isEmpty()) {
                mMoreData = false
            } else {
                mViewBinding.lv.refresh()
            }
            mLoading = false
        }else{
            ToastUtils.showShort(R.string.no_more_messages)
        }
        // Stops the refresh spinner on both branches.
        mRefreshLayout.isRefreshing=false
    }

    companion object {
        /**
         * Screen inset types chosen in afterCreate: notch only, gesture navigation only, or both.
         */
        private const val SCREEN_NORMAL = 1
        private const val SCREEN_BANGS = 2
        private const val SCREEN_GESTURE = 3
        private const val SCREEN_BANGS_GESTURE = 4

        private val ITEM_STRINGS = arrayOf(R.string.attach_picture)
        private val ITEM_DRAWABLES =
            arrayOf(R.drawable.ease_chat_image_selector)
        /**
         * Id of the picture extend-menu item, matched in MenuItemClickListener.
         */
        private const val ITEM_LOCAL = 5
        private val ITEM_IDS = arrayOf(ITEM_LOCAL)

    }

    /**
     * Stays SCREEN_NORMAL unless the first layout pass finds a visible bottom different from
     * heightPixels.
     */
    private var mScreenType = SCREEN_NORMAL

    /**
     * Set after the first layout pass so the screen type is computed only once.
     */
    private var mScreenGet = false

}
