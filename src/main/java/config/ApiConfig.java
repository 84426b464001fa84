/*
 * Holds the server base address as a mutable static field that starts at APIService.MAIN_ADDRESS
 * and can be reassigned at runtime.
 */
package config;

import com.valrira.mmce.net.APIService;

/**
 * 接口地址配置，内测时可在登录页切换
 */
public class ApiConfig {

    public static String baseUrl = APIService.MAIN_ADDRESS;
}
