package com.valrira.mmce.server;

// 一个接口的处理方法，注册在 ApiServer 的路由表里
interface Route {
    Reply handle(Request req);
}
