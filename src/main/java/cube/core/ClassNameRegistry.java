package cube.core;

/**
 * Fully qualified class names of the service implementations, taken from the class literals so
 * they follow any rename or move.
 */
public interface ClassNameRegistry {

  public final static String moduleName1 = CallServiceImpl.class.getName();
  public final static String moduleName2 = GroupServiceImpl.class.getName();
  public final static String moduleName3 = MediaServiceImpl.class.getName();
  public final static String moduleName4 = CubeMessageService.class.getName();
  public final static String moduleName5 = ConferenceManager2.class.getName();
  public final static String moduleName6 = WhiteboardServiceImpl.class
      .getName();
  public final static String moduleName7 = FileManagerServiceImpl.class
      .getName();
  public final static String moduleName8 = LiveChannelManager.class.getName();
  public final static String moduleName9 = DefaultInstructionService.class
      .getName();
  public final static String moduleName10 = AccountService2.class.getName();
  public final static String moduleName11 = RemoteDesktopServiceImpl.class
      .getName();
  public final static String moduleName12 = ContactServiceImpl.class.getName();
  public final static String moduleName13 = SettingServiceImpl.class.getName();
  public final static String moduleName14 = SmartConferenceServiceImpl.class
      .getName();
}
