/*
 * Holds two enums: Set_Enity pairs each settings label with a drawable id, using 0 where an entry
 * has no icon, and Set_Notice lists plain constants with no data.
 */
package com.pelletro.trafficassistan.Enity;

import com.pelletro.trafficassistan.R;

public class Custom_Enums {
    public enum Set_Enity {
        Set_Enity1("问题反馈", R.drawable.set_feedback),
        Set_Enity2("检测更新", R.drawable.set_update),
        Set_Enity3("服务协议", R.drawable.set_server),
        Set_Enity4("隐私政策", R.drawable.set_proli),
        Set_Enity6("个人信息收集清单",0),
        Set_Enity7("第三方信息共享清单",0),
        ;
        private String t1;
        private int imgs;

        Set_Enity(String t1, int imgs) {
            this.t1 = t1;
            this.imgs = imgs;
        }

        public String getT1() {
            return t1;
        }

        /**
         * Enum constants are single shared instances, so this setter changes the label for every
         * user of the constant.
         */
        public void setT1(String t1) {
            this.t1 = t1;
        }

        public int getImgs() {
            return imgs;
        }

        public void setImgs(int imgs) {
            this.imgs = imgs;
        }
    }

    public enum Set_Notice {
        Feedback, Version, Pri_Poli_Agreen, Server, Set, Pri_Poli_Info, Third_Info
    }
}
