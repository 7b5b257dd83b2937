/*
 * Payment record built on SimpleModel's id, name and note fields that holds both the related
 * document and sale point objects and their numeric ids, with plain getters and setters and
 * nothing keeping each object and id pair in step.
 */
package ru.solvanor.dist_android.entity.payment_model;

import ru.solvanor.dist_android.entity.SimpleModel;
import ru.solvanor.dist_android.entity.operation_model.GoodsOperationModel;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;

public class PaymentModel extends SimpleModel {
    private GoodsOperationModel document;

    /**
     * Setting document does not update operationDocumentId, and setting the id does not touch
     * document, so callers must keep the two in agreement themselves.
     */
    private int operationDocumentId;

    /**
     * This is an int, unlike the long pointId in CreatePaymentModel.
     */
    private int pointId;

    private SalePointModel point;

    private String type;

    private int summa;

    public GoodsOperationModel getDocument() {
        return document;
    }

    public void setDocument(GoodsOperationModel document) {
        this.document = document;
    }

    public int getOperationDocumentId() {
        return operationDocumentId;
    }

    public void setOperationDocumentId(int operationDocumentId) {
        this.operationDocumentId = operationDocumentId;
    }

    public int getPointId() {
        return pointId;
    }

    public void setPointId(int pointId) {
        this.pointId = pointId;
    }

    public SalePointModel getPoint() {
        return point;
    }

    public void setPoint(SalePointModel point) {
        this.point = point;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSumma() {
        return summa;
    }

    public void setSumma(int summa) {
        this.summa = summa;
    }
}
