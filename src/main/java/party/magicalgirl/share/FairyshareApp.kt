package party.magicalgirl.share

import android.app.Application

/** The Application: holds the app's container. */
class FairyshareApp : Application()
