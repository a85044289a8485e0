/*
 * Holds one input prediction in public fields: the text examined, a nonce and the predicted
 * result.
 */
package cube.service.message;

/**
 * input 预测出的结果
 */
public class PredictorResult {

    /**
     * input 筛查文字
     */
    public String text;

    /**
     * 版本标识
     */
    public String nonce;

    /**
     * input 预测值
     */
    public String result;


    @Override
    public String toString() {
        // Quotes each field; a null field prints as null.
        return "PredictorResult{" +
                "text='" + text + '\'' +
                ", nonce='" + nonce + '\'' +
                ", result='" + result + '\'' +
                '}';
    }
}
