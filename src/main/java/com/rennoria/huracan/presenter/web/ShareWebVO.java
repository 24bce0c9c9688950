package com.rennoria.huracan.presenter.web;

/**
 * Answer to a share request: where it was shared.
 */
public class ShareWebVO extends WebResponseVO<ShareItemWebVO> {
}
