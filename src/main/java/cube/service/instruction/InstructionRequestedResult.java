/*
 * Pairs an instruction with its target ids and the devices where it succeeded or failed.
 */
package cube.service.instruction;

import cube.service.DeviceInfo;

import java.util.List;

public class InstructionRequestedResult {

    private Instruction instruction;
    private List<String> targets;
    private List<DeviceInfo> succeedDevices;
    private List<DeviceInfo> failedDevices;
}
