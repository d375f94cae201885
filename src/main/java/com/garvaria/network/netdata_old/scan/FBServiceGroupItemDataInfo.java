/*
 * Response model with two String fields, pacakgeServiceNames and packageName, both starting empty;
 * FBArtificialOrderResponseModel declares the same two names and types and adds price, service
 * items and coupons.
 */
package com.garvaria.network.netdata_old.scan;

import com.garvaria.network.response.FBBaseResponseModel;

    public class FBServiceGroupItemDataInfo extends FBBaseResponseModel {

        private String pacakgeServiceNames = "";
        private String packageName = "";

        public String getPacakgeServiceNames() {
            return pacakgeServiceNames;
        }

        public void setPacakgeServiceNames(String pacakgeServiceNames) {
            this.pacakgeServiceNames = pacakgeServiceNames;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
