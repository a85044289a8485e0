/*
 * Sends an instruction to one receiver, one device or several receivers, and fetches the last
 * instruction for a receiver through a callback. It also adds and removes the listeners that
 * receive instruction events.
 */
package cube.service.instruction;

import cube.service.CubeCallback;
import cube.service.DeviceInfo;

import java.util.List;

public interface InstructionService {

    void addInstructionListener(InstructionListener listener);

    void removeInstructionListener(InstructionListener listener);

    void exeInstruction(String receiver, Instruction instruction);

    void exeInstruction(DeviceInfo deviceInfo, Instruction instruction);

    void exeInstruction(List<String> receivers, Instruction instruction);

    void queryLastInstruction(String receiver, CubeCallback<Instruction> callback);
}
