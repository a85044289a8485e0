/*
 * Two negotiation kinds, each keeping its lowercase string in the public value field.
 */
package cube.core;

public enum NegotiateType {
    OFFER("offer"),
    ANSWER("answer");

    public String value;

    NegotiateType(String value) {
        this.value = value;
    }
}
