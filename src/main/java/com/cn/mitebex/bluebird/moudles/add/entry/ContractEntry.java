package com.cn.mitebex.bluebird.moudles.add.entry;

/**
 * Row type of the contact record list field in ContractRecordActivity; no members are used.
 */
public class ContractEntry {

}
