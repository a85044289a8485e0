/*
 * Logs instruction requests and responses at info level under the tag "InstructionListener".
 * Arguments are joined by plain string concatenation, so null values print as "null" and do not
 * throw. It holds no state.
 */
package cube.core;

import cube.service.instruction.Instruction;
import cube.service.instruction.InstructionListener;
import cube.service.instruction.InstructionRequestedResult;
import cube.utils.log.LogUtil;

public class InstructionEventLogger implements InstructionListener {

    private static final String TAG = "InstructionListener";

    public InstructionEventLogger() {
    }

    @Override
    public void onInstructionRequested(String requester, Instruction instruction) {
        LogUtil.i(TAG, "onInstructionRequested --> from: "+requester+" instruction:"+instruction);
    }

    @Override
    public void onInstructionResponded(InstructionRequestedResult requestedResult) {
        LogUtil.i(TAG, "onInstructionResponded --> result: "+requestedResult);
    }
}
