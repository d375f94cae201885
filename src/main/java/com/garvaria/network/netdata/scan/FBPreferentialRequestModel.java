/*
 * Request asking which discounts apply to a machine, carrying a redemption code, a machine id and
 * a package id, each under two field names.
 */
package com.garvaria.network.netdata.scan;

import com.garvaria.network.request.FBBaseRequestModel;

public class FBPreferentialRequestModel extends FBBaseRequestModel {

		private String codeId = "";
		
		private String machineId = "";

		private int packageId = 0;
	
		private long packID = 0l;
		
		private String promocode = "";
		private String machineID = "";
		
		public String getCodeId() {
			return codeId;
		}

		/**
		 * Also copies the code into promocode; calling setPromocode afterwards changes promocode
		 * alone.
		 */
		public void setCodeId(String codeId) {
			this.codeId = codeId;
			this.promocode = codeId;
		}

		public String getMachineId() {
			return machineId;
		}

		/**
		 * Keeps machineId and machineID equal; calling setMachineID afterwards changes only
		 * machineID.
		 */
		public void setMachineId(String machineId) {
			this.machineId = machineId;
			this.machineID = machineId;
		}

		public int getPackageId() {
			return packageId;
		}

		/**
		 * Widens the int id into the long packID as well; calling setPackID afterwards changes
		 * only packID, so the two may then differ.
		 */
		public void setPackageId(int packageId) {
			this.packageId = packageId;
			this.packID = packageId;
		}

		public long getPackID() {
			return packID;
		}

		public void setPackID(long packID) {
			this.packID = packID;
		}

		public String getPromocode() {
			return promocode;
		}

		public void setPromocode(String promocode) {
			this.promocode = promocode;
		}

		public String getMachineID() {
			return machineID;
		}

		public void setMachineID(String machineID) {
			this.machineID = machineID;
		}
}
