package com.ralvovio.presentation.entity;

import com.ralvovio.presentation.bean.Plan;
import java.util.List;

/**
 * The shop answer: the plans under list.
 */
public class PlanListEntity {

    private List<Plan> list;

    public List<Plan> getList() {
        return list;
    }

    public void setList(List<Plan> list) {
        this.list = list;
    }
}
