/* Stand-in for the channel SDK's application class, which the game's application extends. */
package com.skymoonsuc;

import android.app.Application;

public class GameApplication extends Application {
}
