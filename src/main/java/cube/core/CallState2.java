package cube.core;

/**
 * Call state per protocol. The agent resets End to None once listeners have run.
 */
public enum CallState2 {

    /// 空闲
    None,
    /// 呼叫
    Invite,
    /// 振铃
    Ringing,
    /// 通话
    InCall,
    /// 结束
    End
}
