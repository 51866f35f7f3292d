package androidx.navigation.common;

/**
 * A convenience class to access the package's resources in code.
 */
public final class R {

  private R() {}

  public static final class attr {

    private attr() {}

    public static int action = 2130968578;

    public static int argType = 2130968644;

    public static int destination = 2130969046;

    public static int enterAnim = 2130969111;

    public static int exitAnim = 2130969123;

    public static int launchSingleTop = 2130969528;

    public static int mimeType = 2130969742;

    public static int nullable = 2130969815;

    public static int popEnterAnim = 2130969905;

    public static int popExitAnim = 2130969906;

    public static int popUpTo = 2130969907;

    public static int popUpToInclusive = 2130969908;

    public static int popUpToSaveState = 2130969909;

    public static int restoreState = 2130969980;

    public static int route = 2130969992;

    public static int startDestination = 2130970127;

    public static int uri = 2130970374;
  }

  public static final class styleable {

    private styleable() {}

    public static int NavAction_android_id = 0;

    public static int NavAction_destination = 1;

    public static int NavAction_enterAnim = 2;

    public static int NavAction_exitAnim = 3;

    public static int NavAction_launchSingleTop = 4;

    public static int NavAction_popEnterAnim = 5;

    public static int NavAction_popExitAnim = 6;

    public static int NavAction_popUpTo = 7;

    public static int NavAction_popUpToInclusive = 8;

    public static int NavAction_popUpToSaveState = 9;

    public static int NavAction_restoreState = 10;

    public static int NavArgument_android_name = 0;

    public static int NavArgument_android_defaultValue = 1;

    public static int NavArgument_argType = 2;

    public static int NavArgument_nullable = 3;

    public static int NavDeepLink_android_autoVerify = 0;

    public static int NavDeepLink_action = 1;

    public static int NavDeepLink_mimeType = 2;

    public static int NavDeepLink_uri = 3;

    public static int NavGraphNavigator_startDestination = 0;

    public static int Navigator_android_id = 1;

    public static int Navigator_android_label = 0;

    public static int Navigator_route = 2;

    public static int[] NavAction = {
      16842960,
      2130969046,
      2130969111,
      2130969123,
      2130969528,
      2130969905,
      2130969906,
      2130969907,
      2130969908,
      2130969909,
      2130969980
    };

    public static int[] NavArgument = {16842755, 16843245, 2130968644, 2130969815};

    public static int[] NavDeepLink = {16844014, 2130968578, 2130969742, 2130970374};

    public static int[] NavGraphNavigator = {2130970127};

    public static int[] Navigator = {16842753, 16842960, 2130969992};
  }
}
