// Replacement for the EVM JSON-RPC node (https://rpc-node.example/nibiru-rpc): an in-memory chain that takes signed
// legacy and EIP-155 transactions (RLP decoded, sender recovered by ethers), checks chain id, nonce, gas and funds,
// moves the native value, runs ERC-20 transfer() on the CHK token and answers its balanceOf() through eth_call.
const express = require('express');
const { Transaction, AbiCoder, toBeHex } = require('ethers');
const db = require('./db');

const router = express.Router();
const chainId = BigInt(db.seed.chainId);
const gasPrice = BigInt(db.seed.gasPriceWei);
const token = db.seed.chkToken.toLowerCase();
const TRANSFER = '0xa9059cbb', BALANCE_OF = '0x70a08231', BASE_GAS = 21000n, TOKEN_GAS = 30000n;
const abi = AbiCoder.defaultAbiCoder();

const wei = new Map(), chk = new Map(), nonces = new Map(), txs = new Map();
for (const a of db.accounts.values()) { wei.set(a.wallet, BigInt(a.wei)); chk.set(a.wallet, BigInt(a.chk)); }
const get = (m, k) => m.get(k.toLowerCase()) || 0n;
const add = (m, k, v) => m.set(k.toLowerCase(), get(m, k) + v);

class RpcError extends Error { constructor(message, code = -32000) { super(message); this.code = code; } }

function sendRaw(raw) {
  let tx;
  try { tx = Transaction.from(raw); } catch (e) { throw new RpcError(`invalid transaction: ${e.shortMessage || e.message}`, -32602); }
  if (!tx.from) throw new RpcError('transaction is not signed');
  if (tx.type !== 0 || tx.chainId !== chainId) throw new RpcError(`only EIP-155 legacy transactions of chain ${chainId}`);
  const from = tx.from.toLowerCase(), nonce = BigInt(get(nonces, from));
  if (BigInt(tx.nonce) !== nonce) throw new RpcError(`nonce ${tx.nonce} given, ${nonce} expected`);
  if (tx.gasPrice < gasPrice) throw new RpcError(`gas price below ${gasPrice}`);
  if (!tx.to) throw new RpcError('contract creation is not supported here');
  const toToken = tx.to.toLowerCase() === token && tx.data !== '0x';
  const gasUsed = BASE_GAS + (toToken ? TOKEN_GAS : 0n);
  if (tx.gasLimit < gasUsed) throw new RpcError(`intrinsic gas too low: ${gasUsed} needed`);
  if (get(wei, from) < tx.value + tx.gasLimit * tx.gasPrice) throw new RpcError('insufficient funds for gas * price + value');
  let transfer = null;
  if (toToken) {
    if (!tx.data.startsWith(TRANSFER)) throw new RpcError('execution reverted: unknown function');
    const [to, amount] = abi.decode(['address', 'uint256'], '0x' + tx.data.slice(10));
    if (get(chk, from) < amount) throw new RpcError('execution reverted: transfer amount exceeds balance');
    transfer = [to, amount];
  }
  nonces.set(from, nonce + 1n);
  add(wei, from, -(tx.value + gasUsed * tx.gasPrice));
  add(wei, tx.to, tx.value);
  if (transfer) { add(chk, from, -transfer[1]); add(chk, transfer[0], transfer[1]); }
  txs.set(tx.hash, { from, to: tx.to.toLowerCase(), value: tx.value.toString(), gasUsed: gasUsed.toString() });
  console.log(`chain: ${tx.hash} ${from} -> ${tx.to} value ${tx.value}${transfer ? ` CHK ${transfer[1]} to ${transfer[0]}` : ''}`);
  return tx.hash;
}

function call({ to, data = '0x' }) {
  if (String(to).toLowerCase() !== token || !data.startsWith(BALANCE_OF)) throw new RpcError('execution reverted');
  const [owner] = abi.decode(['address'], '0x' + data.slice(10));
  return abi.encode(['uint256'], [get(chk, owner)]);
}

const methods = {
  eth_chainId: () => toBeHex(chainId),
  eth_gasPrice: () => toBeHex(gasPrice),
  eth_getTransactionCount: ([address]) => toBeHex(get(nonces, address)),
  eth_getBalance: ([address]) => toBeHex(get(wei, address)),
  eth_sendRawTransaction: ([raw]) => sendRaw(raw),
  eth_call: ([c]) => call(c || {}),
};

router.post('/nibiru-rpc', (req, res) => {
  const { id = null, method, params = [] } = req.body || {};
  try {
    if (!methods[method]) throw new RpcError(`method ${method} not found`, -32601);
    res.json({ jsonrpc: '2.0', id, result: methods[method](params) });
  } catch (e) {
    res.json({ jsonrpc: '2.0', id, error: { code: e.code || -32603, message: e.message } });
  }
});

module.exports = router;
