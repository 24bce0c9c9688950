package com.rennoria.huracan.presenter.web;

/**
 * Answer carrying the logged-in user.
 */
public class WebUserResponseVO extends WebResponseVO<UserResponseVO> {
}
