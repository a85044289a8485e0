/*
 * Holds the fully qualified class names of the engine's service implementations as string
 * constants, one per service. Each value is read with Class.getName() when the interface is
 * initialized, so it matches the class name as compiled and cannot drift through a typo. Interface
 * fields are implicitly public, static and final, so the modifiers written here add nothing.
 */
package cube.core;

public interface ClassNameRegistry {

  public final static String callServiceName = CallServiceImpl.class.getName();
  public final static String groupServiceName = GroupServiceImpl.class.getName();
  public final static String mediaServiceName = MediaServiceImpl.class.getName();
  public final static String messageServiceName = CubeMessageService.class.getName();
  public final static String conferenceServiceName = ConferenceManager2.class.getName();
  public final static String whiteboardServiceName = WhiteboardServiceImpl.class
      .getName();
  public final static String fileManagerServiceName = FileManagerServiceImpl.class
      .getName();
  public final static String liveChannelServiceName = LiveChannelManager.class.getName();
  public final static String instructionServiceName = DefaultInstructionService.class
      .getName();
  public final static String accountServiceName = AccountService2.class.getName();
  public final static String remoteDesktopServiceName = RemoteDesktopServiceImpl.class
      .getName();
  public final static String contactServiceName = ContactServiceImpl.class.getName();
  public final static String settingServiceName = SettingServiceImpl.class.getName();
  public final static String smartConferenceServiceName = SmartConferenceServiceImpl.class
      .getName();
}
