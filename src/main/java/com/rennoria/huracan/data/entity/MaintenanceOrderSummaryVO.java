/*
 * Holds one row of a maintenance order list: order id, VIN, creation time, brand, model, several
 * Integer status codes and a message. It is a plain holder with getters, setters and a toString.
 * No field is checked or derived, and the meaning of each status code comes from whatever code
 * fills the object.
 */
package com.rennoria.huracan.data.entity;

import java.util.Date;

/**
 * 维保订单查询列表使用
 */
public class MaintenanceOrderSummaryVO {
    //订单id
    private Long maintenanceOrderId;

    //车架号
    private String vinCode;

    //下单时间
    private Date createTime;

    //品牌
    private String brand;

    //车型
    private String model;

    //订单状态
    private Integer orderStatus;
    
    // 退款状态
    private Integer refundStatus;
    
    /**
     * The refund status accessors sit above the pay-status field but follow the same get/set
     * pattern, and the value may be null because it is a boxed Integer.
     */
    public Integer getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(Integer refundStatus) {
		this.refundStatus = refundStatus;
	}

	//支付状态
    private Integer payStatus;

    //是否可以删除
    private Integer isCanDelete;

    //订单留言信息
    private String message;

    /**
     * Fields print in declaration order except refundStatus, which is appended last. String fields
     * are wrapped in single quotes, and unset values print as null.
     */
    @Override
    public String toString() {
        return "MaintenanceOrderSummaryVO{" +
                "maintenanceOrderId=" + maintenanceOrderId +
                ", vinCode='" + vinCode + '\'' +
                ", createTime=" + createTime +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", orderStatus=" + orderStatus +
                ", payStatus=" + payStatus +
                ", isCanDelete=" + isCanDelete +
                ", message='" + message + '\'' +
                ", refundStatus=" + refundStatus +
                '}';
    }

    public Long getMaintenanceOrderId(){
        return maintenanceOrderId;
    }

    public void setMaintenanceOrderId(Long maintenanceOrderId){
        this.maintenanceOrderId=maintenanceOrderId;
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Status codes are boxed Integers. Comparing two of them with == compares references outside
     * the small cached range, and unboxing a null throws NullPointerException.
     */
    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * isCanDelete is an Integer flag, not a boolean, and it is null until set.
     */
    public Integer getIsCanDelete() {
        return isCanDelete;
    }

    public void setIsCanDelete(Integer isCanDelete) {
        this.isCanDelete = isCanDelete;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
