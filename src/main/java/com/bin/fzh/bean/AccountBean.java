/*
 * A typed list reply in which each entity carries one verification code string.
 */
package com.bin.fzh.bean;

/**
 * The reply of a verification code request.
 */
public class AccountBean extends BaseBean<AccountBean.AccountEntity> {

    public static class AccountEntity {
        private String valide_code;

        public String getValide_code() {
            return valide_code;
        }
    }
}
