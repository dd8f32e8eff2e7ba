package com.quarinia.haidaowang.bean;

import java.io.Serializable;

/**
 * Data of the agreement endpoint. No caller reads a field of it, so it declares none.
 */
public class AgreementBean implements Serializable {
}
