/*
 * Receives an incoming instruction with its id, and the result of an instruction request.
 */
package cube.service.instruction;

public interface InstructionListener {

    void onInstructionRequested(String id, Instruction instruction);

    void onInstructionResponded(InstructionRequestedResult result);

}
