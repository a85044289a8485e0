package cube.service.message;

import cube.service.CubeError;

/**
 * 输入状态预测侦听器
 */
public interface PredictorListener {

    /**
     * 预测成功回调
     *
     * @param predictorResult 预测结果
     */
    void onPredictor(PredictorResult predictorResult);

    /**
     * 预测失败回调
     *
     * @param error 错误信息
     */
    void onPredictorFailed(CubeError error);

}
