package cube.utils.network;

/**
 * Moving average that weighs the samples geometrically: each new sample counts with
 * (1 - decayConstant). Until a few samples have come in, the plain mean of them is used.
 * getAverage is -1 before the first sample.
 */
public class ExponentialGeometricAverage {

    private final double decayConstant;
    private final int cutover;
    private double value = -1;
    private int count = 0;

    public ExponentialGeometricAverage(double decayConstant) {
        this.decayConstant = decayConstant;
        this.cutover = decayConstant == 0.0 ? Integer.MAX_VALUE : (int) Math.ceil(1 / decayConstant);
    }

    public void addMeasurement(double measurement) {
        double keepConstant = 1 - decayConstant;
        if (count > cutover) {
            value = Math.exp(keepConstant * Math.log(value) + decayConstant * Math.log(measurement));
        } else if (count > 0) {
            double retained = keepConstant * count / (count + 1.0);
            double newcomer = 1.0 - retained;
            value = Math.exp(retained * Math.log(value) + newcomer * Math.log(measurement));
        } else {
            value = measurement;
        }
        count++;
    }

    public double getAverage() {
        return value;
    }

    public void reset() {
        value = -1.0;
        count = 0;
    }
}
